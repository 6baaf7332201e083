/*
 * Shows the children of one package in a two-column grid, lets the user search them, and opens a
 * file list for a chosen child. onCreate reads the package name, id and scene from the arguments.
 * onViewCreated then wires the views and loads the children through a PackageViewModel shared with
 * the host activity. Each LiveData result is observed with the view lifecycle and replaces the
 * adapter's whole list. Tapping one of four buttons on an item moves to the file list screen with
 * a file-type tab.
 */
package cn.briretix.yxt.doccenter.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.briretix.yxt.base.base.BaseWebViewFragment
import cn.briretix.yxt.commonui.searchbar.SearchView
import cn.briretix.yxt.doccenter.R
import cn.briretix.yxt.doccenter.pad.adapter.PackageListAdapter
import cn.briretix.yxt.doccenter.viewmodel.PackageViewModel

class PackageListFragment : BaseWebViewFragment() {
    var mPackageName: String? = null
    var mPackageId: String? = null
    var mRvPackage: RecyclerView? = null
    /**
     * Scoped to the activity, so fragments of the same activity get the same PackageViewModel
     * instance.
     */
    private val mPackageViewModel by lazy { ViewModelProvider(requireActivity()).get(PackageViewModel::class.java) }
    val mAdapter: PackageListAdapter by lazy { PackageListAdapter() }
    /**
     * Starts as "" but is overwritten whenever arguments exist, and getString without a default
     * can give null here; it is passed on unchanged at navigation.
     */
    private var mScene: String? = ""

    companion object {
        const val PACKAGE_NAME = "PACKAGE_NAME"
        const val PACKAGE_ID = "PACKAGE_ID"

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            // The "" default applies only when the key is absent; with no arguments bundle at all
            // the field stays null.
            mPackageName = bundle.getString(PACKAGE_NAME, "")
            mPackageId = bundle.getString(PACKAGE_ID, "")
            mScene = bundle.getString("data_center_scene")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_package_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        // Runs after initView so the adapter is attached before the first result arrives; the
        // observer needs viewLifecycleOwner, which exists only once the view is created.
        loadData()
    }

    private fun initView(view: View) {
        view.findViewById<TextView>(R.id.tv_title).text = mPackageName
        mRvPackage = view.findViewById(R.id.rv_package)
        mRvPackage?.apply {
            layoutManager = GridLayoutManager(requireContext(), 2)
            adapter = mAdapter
        }
        mAdapter.addChildClickViewIds(
            R.id.ll_note,
            R.id.ll_courseware,
            R.id.ll_video,
            R.id.ll_live
        )
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            activity ?: return@setOnItemChildClickListener
            val item = mAdapter.getItem(position)
            // file type tab: 0 note, 1 courseware, 2 video, 3 live
            val resFileType = when (view.id) {
                R.id.ll_note -> 0
                R.id.ll_courseware -> 1
                R.id.ll_video -> 2
                R.id.ll_live -> 3
                else -> 0
            }
            // RES_ID keeps this package's id while PACKAGE_ID now holds the tapped child's id, so
            // the next screen gets both levels; e.g. tapping the video button on a child sends
            // that child's id and RES_FILE_TYPE 2.
            val bundle = Bundle().apply {
                putString("RES_ID", mPackageId)
                putString(PACKAGE_ID, item.id)
                putString(PACKAGE_NAME, mPackageName)
                putString("CUR_DIR_NAME", item.name)
                putInt("RES_FILE_TYPE", resFileType)
                putString("data_center_scene", mScene)
            }
            Navigation.findNavController(requireActivity(), R.id.nav_host_fragment).navigate(
                R.id.fragment_file_list,
                bundle
            )
        }

        view.findViewById<View>(R.id.tv_cancel).setOnClickListener {
            // Cancel closes the whole activity, while back at 102 only pops one navigation
            // destination.
            activity?.finish()
        }
        view.findViewById<View>(R.id.ll_back).setOnClickListener {
            activity ?: return@setOnClickListener
            Navigation.findNavController(requireActivity(), R.id.nav_host_fragment).popBackStack()
        }
        //搜索
        val llSearch = view.findViewById<SearchView>(R.id.ll_search)
        llSearch.setOnEditorActionListener { textView: TextView, i: Int, event: KeyEvent? ->
            if (TextUtils.isEmpty(mPackageId)) {
                return@setOnEditorActionListener false
            }
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                val content = textView.text.toString()
                mPackageViewModel.findPackage(mPackageId!!, content)
                    .observe(viewLifecycleOwner, Observer {
                        mAdapter.setList(it)
                    })
                return@setOnEditorActionListener true
            }
            false
        }
        // Clearing the text restores the full list by searching with an empty keyword; non-empty
        // edits wait for the search action.
        llSearch.setListener { text ->
            if (TextUtils.isEmpty(text)) {
                if (TextUtils.isEmpty(mPackageId)) {
                    return@setListener
                }
                mPackageViewModel.findPackage(mPackageId!!, "")
                    .observe(viewLifecycleOwner, Observer {
                        mAdapter.setList(it)
                    })
            }
        }
    }

    private fun loadData() {
        // Only null skips the load; an id of "" taken from the arguments still queries.
        if (mPackageId == null) {
            return
        }
        mPackageViewModel.getTeachingMaterialById(mPackageId!!).observe(viewLifecycleOwner, Observer {
            mAdapter.setList(it)
        })
    }
}
