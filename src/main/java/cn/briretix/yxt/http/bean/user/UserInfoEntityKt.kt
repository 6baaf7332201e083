/*
 * Converts a UserInfoEntity into a LoginResp by copying matching fields, turning nullable numbers
 * into 0, and filling fields the entity lacks with empty strings or zeros. Nested org and power
 * objects are rebuilt as LoginResp's own types only when the entity has them.
 */
@file:JvmName("UserInfoEntityKt")

package cn.briretix.yxt.http.bean.user

import cn.briretix.yxt.http.api.response.LoginResp

fun UserInfoEntity.toLoginResp(): LoginResp {
    // self keeps the entity reachable inside apply, where this refers to the new LoginResp.
    val self = this
    return LoginResp().apply {
        this.id = self.id
        // Both id and myid receive the entity id.
        this.myid = self.id
        this.loginname = self.loginname
        // Uses the resolved name, so originalLoginName wins when it is non-empty.
        this.loginName = self.getLoginName()

        this.mobile = self.mobile

        this.loginMobile = self.loginMobile
        this.name = self.name

        this.createAt = self.createAt

        this.userLevel = self.userLevel

        this.active = self.active

        // A null org_id becomes 0; register_from below is handled the same way.
        this.org_id = self.org_id?: 0

        this.siteId = self.siteId

        this.sex = self.sex

        this.register_from = self.register_from?: 0

        this.myFile = self.myFile
        this.myFav = self.myFav

        this.myMini = self.myMini

        this.userType = self.userType
        this.mytype = self.userType

        this.supportDownload = self.supportDownload

        this.powers = self.powers

        this.expire_date = self.expire_date

        this.setmCode(self.mCode)



        // lastLogin is a string in the entity; null or non-numeric text such as "abc" yields 0.
        this.lastLogin = self.lastLogin?.toLongOrNull() ?: 0

        // When myOrg is null, the LoginResp field is not assigned.
        self.myOrg?.let {
            this.myOrg = LoginResp.MyOrgBean().apply {
                this.name = it.name
                this.shortName = it.shortName
                this.attribute = it.attribute
                this.parentId = it.parentId ?: 0
                this.service_phone = it.service_phone
            }
        }
        self.powermp?.let {
            this.powermp = LoginResp.Powermp().apply {
                this.omo = it.omo
                this.interactionCountPower = it.interactionCountPower
            }
        }



        // Fields without a source value get empty defaults
        this.state = ""
        this.city = ""
        this.school = ""
        this.avatarUrl = ""
        this.email = ""
        this.bz = ""
        this.namepinyin = ""
        this.profile = ""
        this.desc = ""
        this.access_token = ""
        this.service_phone = ""

        this.externalUserId = ""


        this.formalFlag = 0
        this.leftFreezeTime = 0;

        this.autoToken = "";
        this.limitNum = 0

        this.errLoginTimes = 0
        this.serviceFlag = 2
        this.fullLoginName = ""
    }
}
