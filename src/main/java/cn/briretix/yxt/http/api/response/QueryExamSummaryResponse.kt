package cn.briretix.yxt.http.api.response

/*
* 	未提交	int	试卷未提交数量
	提交	int	试卷已提交数量
	已批改	int	试卷已批改数量
* */
class QueryExamSummaryResponse<T>(var notSubmit: Int?, var submit: Int?, var corrected: Int?): BasicResp<T>() {

}
