/*
 * Shows a three-column grid of teacher groups fetched from the Retrofit service, with a search bar
 * that filters them by name and an empty-state layout when nothing matches. Views are bound in
 * onActivityCreated, and the fetch runs on each onResume. The full result is kept in list, while
 * the adapter may hold a filtered copy. Tapping a group opens a collection folder screen through
 * the navigation controller, passing that group's teaching directory and name. The single live
 * request is held in groupDisposable and disposed when the view is destroyed.
 */
package com.briretix.student.lib.liveclass.phone.teacher

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.navigation.Navigation
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.briretix.yxt.commonui.searchbar.SearchView

import com.briretix.student.lib.R
import com.briretix.student.lib.api.RetrofitHelper
import cn.briretix.yxt.http.api.response.TeacherGroupResp
import com.briretix.student.lib.base.BaseFragment
import com.briretix.student.lib.global.fragmentContainer
import cn.briretix.yxt.doccenter.phone.jiaoyanzu.JiaoyanzuAdapter

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class JiaoyanzuFragment : BaseFragment() {


    private lateinit var mSearchView: SearchView
    private lateinit var recycleView: RecyclerView
    private lateinit var adapter: JiaoyanzuAdapter
    private lateinit var finish_iv: ImageView
    lateinit var iv_default:ImageView
    lateinit var tvTip:TextView
    lateinit var stateLayout: RelativeLayout
    /**
     * Holds the current group request; each new subscription disposes the previous one, and
     * onDestroyView clears it so no callback writes to views after they are gone.
     */
    private var groupDisposable: Disposable? = null

    /**
     * Full, unfiltered result of the last fetch; search always filters from it, and onError checks
     * whether it is empty to decide whether to show the empty state.
     */
    val list: MutableList<TeacherGroupResp> = mutableListOf()

    companion object {
        @JvmStatic
        fun newInstance(): JiaoyanzuFragment {
            return JiaoyanzuFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_jiaoyanzu, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initView must run first because it assigns the lateinit recycleView that is configured
        // below.
        initView()
        adapter = JiaoyanzuAdapter(context)
        // The listener indexes adapter.dataList, so position refers to the list currently shown,
        // which after a search is the filtered one rather than list.
        adapter.setListener { position ->
            var intent = Intent(activity, fragmentContainer::class.java)
            intent.putExtra("type", "3")
            intent.putExtra("folderId", adapter.dataList[position].teachingDir)
            intent.putExtra("folderName", adapter.dataList[position].groupName)
            intent.putExtra("isMyFile", true)
            intent.putExtra("fragment_content", "collection_folder")
            intent.putExtra("no_title_bar", true)
            // This fragment's own id is used to look up the NavController in the activity, and the
            // intent serves only to carry its extras bundle.
            Navigation.findNavController(requireActivity(), id).navigate(R.id.fragment_collection, intent.extras)
        }
        recycleView.adapter = adapter
        recycleView.layoutManager = GridLayoutManager(context, 3)


    }

    /**
     * Groups are requested on every resume, and each result replaces the contents of `list`.
     */
    override fun onResume() {
        super.onResume()
        getTeacherGroup()
    }



    override fun onDestroyView() {
        // Disposing here rather than in onDestroy stops onNext and onError from touching views
        // that have already been torn down.
        groupDisposable?.dispose()
        groupDisposable = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    fun initView() {

        iv_default=requireView().findViewById<ImageView>(R.id.iv_default)
        tvTip=requireView().findViewById<TextView>(R.id.tvTip)
        stateLayout=requireView().findViewById<RelativeLayout>(R.id.stateLayout)
        finish_iv = requireView().findViewById(R.id.finish_iv)
        recycleView = requireView().findViewById(R.id.recycleView)
        mSearchView = requireView().findViewById(R.id.search)
        // The search view's callback hands its text to search, which re-filters from the full list
        // each time.
        mSearchView.setListener({
            search(it)
        })
        finish_iv.setOnClickListener({
            activity?.finish()
        })


    }

    /**
     * The request runs on io and delivers on the main thread, so onNext may touch views. An error
     * with no groups loaded shows the empty state.
     */
    fun getTeacherGroup() {
        RetrofitHelper.getService().teacherGroup.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<List<TeacherGroupResp>> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                        // Dropping the earlier subscription means that after a quick pause and
                        // resume, only the newest request can still reach onNext.
                        groupDisposable?.dispose()
                        groupDisposable = d
                    }

                    override fun onNext(t: List<TeacherGroupResp>) {
                        // The list is cleared before the size check, so an empty response also
                        // empties list, and a later search then finds nothing.
                        list.clear()
                        if (t.size != 0) {
                            list.addAll(t)
                            adapter.setData(list)
                            stateLayout.visibility=View.GONE
                            recycleView.visibility=View.VISIBLE
                        } else {
                            stateLayout.visibility=View.VISIBLE
                            recycleView.visibility=View.GONE
                            // Passing false selects the no-files text rather than the
                            // no-search-results text.
                            setTip(false)
                        }
                    }

                    override fun onError(e: Throwable) {
                        // The empty state is shown only when nothing is loaded, so a failed
                        // refresh after an earlier success keeps the old groups on screen.
                        if (list.isEmpty()) {
                            stateLayout.visibility=View.VISIBLE
                            recycleView.visibility=View.GONE
                            setTip(false)
                        }
                    }

                })
    }

    fun search(content: String) {
        var listSearch: MutableList<TeacherGroupResp> = mutableListOf()
        // Empty text restores every loaded group instead of filtering.
        if (TextUtils.isEmpty(content)) {
            listSearch.addAll(list)
        } else {
            for (resp: TeacherGroupResp in list) {
                // Matching is a case-sensitive substring test on groupName; for example, searching
                // "ab" keeps "Lab group" but not "AB group".
                if (resp.groupName.contains(content)) {
                    listSearch.add(resp)
                }
            }
        }
        adapter.setData(listSearch)
        // Visibility follows the filtered count rather than list, so with groups loaded, a search
        // that matches none still shows the empty state.
        stateLayout.visibility=if(listSearch.size==0) View.VISIBLE else View.GONE
        recycleView.visibility=if(listSearch.size==0) View.GONE else View.VISIBLE
        // The tip mentions a failed search only when text was entered; clearing the search while
        // no groups are loaded shows the no-files text.
        setTip(!TextUtils.isEmpty(content))

    }

    /**
     * Chooses which of two string resources the empty state shows; true means a search matched
     * nothing, and false means there are no groups at all.
     */
    fun setTip(isSearch: Boolean){
        tvTip.setText(if(isSearch)R.string.tutor_no_search else R.string.teach_file_null)

    }
}
