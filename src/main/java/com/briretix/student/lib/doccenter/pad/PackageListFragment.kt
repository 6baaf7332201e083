/*
 * Shows a two-column grid of packages that belong to the parent package named in the fragment
 * arguments, and opens the file list when a package's note, courseware, video or live entry is
 * tapped. onCreate reads the arguments first, then onViewCreated wires the views before loading
 * the packages from an activity-scoped PackageViewModel. Searching queries the same view model,
 * and every result list replaces the adapter's contents. Each query's LiveData is observed with
 * the view lifecycle owner, so updates reach the adapter only while the view exists.
 */
package com.briretix.student.lib.doccenter.pad

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.briretix.yxt.commonui.searchbar.SearchView
import com.briretix.student.lib.R
import com.briretix.student.lib.base.BaseFragment
import com.briretix.student.lib.doccenter.pad.adapter.PackageListAdapter
import com.briretix.student.lib.doccenter.pad.logic.PackageViewModel

class PackageListFragment: BaseFragment() {

    companion object {
        /**
         * Keys for the incoming arguments, reused as keys in the bundle sent on to the file list.
         */
        const val PACKAGE_NAME = "PACKAGE_NAME"
        const val PACKAGE_ID = "PACKAGE_ID"
    }

    var mPackageName: String? = null
    /**
     * Both stay null when the fragment has no arguments; when arguments exist but a key is absent,
     * the value becomes an empty string.
     */
    var mPackageId: String? = null

    val mAdapter: PackageListAdapter by lazy {
        PackageListAdapter()
    }

    var mRvPackage: RecyclerView? = null

    val mPackageViewModel: PackageViewModel by lazy {
        // Scoped to the hosting activity, so other fragments of the same activity get this same
        // instance.
        ViewModelProvider(requireActivity()).get(PackageViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            mPackageName = getString(PACKAGE_NAME, "")
            mPackageId = getString(PACKAGE_ID, "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_package_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        loadData()
    }

    private fun initView(view: View) {
        view.findViewById<TextView>(R.id.tv_title).text = mPackageName
        mRvPackage = view.findViewById(R.id.rv_package)
        // Two items per row.
        mRvPackage?.layoutManager = GridLayoutManager(requireContext(), 2)
        mRvPackage?.adapter = mAdapter
        // Only taps on these four child views reach the child click listener below.
        mAdapter.addChildClickViewIds(
            R.id.ll_note,
            R.id.ll_courseware,
            R.id.ll_video,
            R.id.ll_live
        )
        mAdapter.setOnItemChildClickListener { _, childView, position ->
            activity ?: return@setOnItemChildClickListener
            // The clicked package's name and id become the current directory for the file list
            // screen.
            val curDirName = mAdapter.getItem(position).name
            val packageId = mAdapter.getItem(position).id
            // Resource type shown in the file list, chosen by the clicked entry (note = 0)
            var types = 0
            // For example, tapping ll_video gives 2, while ll_note matches no branch and keeps the
            // default 0.
            when (childView.id) {
                R.id.ll_courseware -> types = 1
                R.id.ll_video -> types = 2
                R.id.ll_live -> types = 3
            }
            val bundle = Bundle().apply {
                // RES_ID carries this screen's parent package id, while PACKAGE_ID carries the
                // clicked package's id.
                putString("RES_ID", mPackageId)
                putString(PACKAGE_ID, packageId)
                putString(PACKAGE_NAME, mPackageName)
                putString("CUR_DIR_NAME", curDirName)
                putInt("RES_FILE_TYPE", types)
            }
            Navigation.findNavController(requireActivity(), R.id.nav_host_fragment).navigate(R.id.fragment_file_list, bundle)
        }

        view.findViewById<View>(R.id.tv_cancel).setOnClickListener {
            // Finishes the whole activity, not just this screen.
            activity?.finish()
        }

        view.findViewById<View>(R.id.ll_back).setOnClickListener {
            activity ?: return@setOnClickListener
            Navigation.findNavController(requireActivity(), R.id.nav_host_fragment).popBackStack()
        }

        val searchView = view.findViewById<View>(R.id.ll_search) as SearchView
        // With no parent id, the listener returns false so the action is not consumed. Only
        // IME_ACTION_SEARCH is handled and returns true.
        searchView.setOnEditorActionListener { v, actionId, _ ->
            if (TextUtils.isEmpty(mPackageId)) {
                return@setOnEditorActionListener false
            }
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    val searchKey = v.text.toString()
                    val liveData = mPackageViewModel.findPackage(mPackageId!!, searchKey)
                    // Each search observes the LiveData its call returns, tied to the view
                    // lifecycle so the observer ends with the view.
                    liveData.observe(viewLifecycleOwner) {
                        mAdapter.setList(it)
                    }
                    true
                }
                else -> false
            }
        }

        searchView.setListener {
            // Clearing the text re-queries with an empty key; non-empty text does nothing here,
            // because searching waits for the editor action.
            if (TextUtils.isEmpty(it)) {
                if (TextUtils.isEmpty(mPackageId)) {
                    return@setListener
                }
                val liveData = mPackageViewModel.findPackage(mPackageId!!, "")
                liveData.observe(viewLifecycleOwner) { list ->
                    mAdapter.setList(list)
                }
            }
        }
    }

    private fun loadData() {
        // Only a null id stops loading; an empty id from the arguments is still queried.
        mPackageId ?: return
        val liveData = mPackageViewModel.getTeachingMaterialById(mPackageId!!)
        // Each delivered list replaces the adapter's contents.
        liveData.observe(viewLifecycleOwner) { list ->
            mAdapter.setList(list)
        }
    }

}
