/*
 * Shows the user's teaching groups in a three-column grid, with local search and an empty or error
 * state. Views are looked up and the adapter is built in onActivityCreated. Each onResume reloads
 * the groups on an IO thread and delivers the results on the main thread. A successful non-empty
 * result replaces the cached list, which search filters by group name without another request.
 * Only the latest request is kept in groupDisposable and it is disposed with the view. Tapping a
 * group opens FragmentContainerActivity on that group's teaching folder.
 */
package cn.briretix.yxt.doccenter.phone.jiaoyanzu

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.briretix.yxt.base.base.BaseWebViewFragment
import cn.briretix.yxt.base.global.FragmentContainerActivity
import cn.briretix.yxt.commonui.searchbar.SearchView
import cn.briretix.yxt.doccenter.R
import cn.briretix.yxt.http.api.RetrofitHelper
import cn.briretix.yxt.http.api.response.TeacherGroupResp
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class JiaoyanzuFragment : BaseWebViewFragment() {

    private lateinit var mSearchView: SearchView
    lateinit var iv_default: ImageView
    lateinit var tvTip: TextView
    lateinit var stateLayout: RelativeLayout
    private lateinit var finish_iv: ImageView
    private lateinit var recycleView: RecyclerView
    /**
     * Cache of the last non-empty server result; search reads from it and onError checks it.
     */
    val list = mutableListOf<TeacherGroupResp>()
    private lateinit var adapter: JiaoyanzuAdapter
    /**
     * Handle of the latest getTeacherGroup request, replaced for each request and disposed in
     * onDestroyView.
     */
    private var groupDisposable: Disposable? = null

    companion object {
        @JvmStatic
        fun newInstance(): JiaoyanzuFragment {
            return JiaoyanzuFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_jiaoyanzu,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initView must run before the adapter setup, because it assigns recycleView, which is
        // used below.
        initView()
        adapter = JiaoyanzuAdapter(context)
        // The argument is the clicked position, used to index adapter.dataList for the folder id
        // and name.
        adapter.setListener {
            val intent = Intent(
                activity,
                FragmentContainerActivity::class.java
            )
            // These extras select the collection_folder content with no title bar and pass the
            // group's teaching folder with isMyFile set.
            intent.putExtra("type", "3")
            intent.putExtra("folderId", adapter.dataList[it].teachingDir)
            intent.putExtra("folderName", adapter.dataList[it].groupName)
            intent.putExtra("isMyFile", true)
            intent.putExtra("fragment_content", "collection_folder")
            intent.putExtra("no_title_bar", true)
            startActivityForResult(
                intent,
                273
            )
        }
        recycleView.adapter = adapter
        recycleView.layoutManager = GridLayoutManager(context, 3)

    }

    override fun onResume() {
        super.onResume()
        // Because this reloads on each resume, returning from the folder screen refreshes the
        // groups.
        getTeacherGroup()
    }

    override fun onDestroyView() {
        // Stops a pending request so that its callbacks cannot touch views after they are
        // destroyed.
        groupDisposable?.dispose()
        groupDisposable = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Must be called only after onCreateView, because requireView throws when there is no view.
     */
    fun initView() {
        iv_default = requireView().findViewById(R.id.iv_default)
        tvTip = requireView().findViewById(R.id.tvTip)
        stateLayout = requireView().findViewById(R.id.stateLayout)
        finish_iv = requireView().findViewById(R.id.finish_iv)
        recycleView = requireView().findViewById(R.id.recycleView)
        mSearchView = requireView().findViewById(R.id.search)
        mSearchView.setListener {
            search(it)
        }
        finish_iv.setOnClickListener {
            activity?.finish()
        }
    }


    fun getTeacherGroup() {
        RetrofitHelper.getService().getTeacherGroup()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<List<TeacherGroupResp>> {
                override fun onSubscribe(d: Disposable) {
                    // Disposes the previous request, so overlapping resumes leave only the newest
                    // one active.
                    groupDisposable?.dispose()
                    groupDisposable = d
                }

                override fun onNext(t: List<TeacherGroupResp>) {
                    t?.let {
                        // An empty result shows the empty state but leaves the old list and
                        // adapter data unchanged.
                        if (it.size == 0) {
                            stateLayout.visibility = View.VISIBLE
                            recycleView.visibility = View.GONE
                            setTip(false)
                        } else {
                            list.clear()
                            list.addAll(it)
                            adapter.setData(list)
                            stateLayout.visibility = View.GONE
                            recycleView.visibility = View.VISIBLE
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    // An error shows the empty state only when nothing is cached; otherwise the
                    // previous groups stay on screen.
                    if (list.isEmpty()) {
                        stateLayout.visibility = View.VISIBLE
                        recycleView.visibility = View.GONE
                        setTip(false)
                    }
                }

                override fun onComplete() {
                }
            })
    }

    fun search(content: String) {
        val searchList = mutableListOf<TeacherGroupResp>()
        // Empty text restores the full cached list. Otherwise the match is a case-sensitive
        // substring test on groupName, e.g. 数学 matches 初中数学组.
        if (TextUtils.isEmpty(content)) {
            searchList.addAll(this.list)
        } else {
            list.forEach {
                if (it.groupName.contains(content)) {
                    searchList.add(it)
                }
            }
        }
        adapter.setData(searchList)
        stateLayout.visibility = if (searchList.size == 0) {
            View.VISIBLE
        } else {
            View.GONE
        }
        recycleView.visibility = if (searchList.size == 0) {
            View.GONE
        } else {
            View.VISIBLE
        }
        // The tip tells apart having no search match from having no groups at all.
        setTip(TextUtils.isEmpty(content).not())
    }

    fun setTip(isSearch: Boolean) {
        tvTip.setText(if (isSearch) R.string.tutor_no_search else R.string.teach_file_null)
    }
}
