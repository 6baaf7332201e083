/*
 * Callbacks for the start, stop, view-destroy and destroy stages of a fragment's lifecycle.
 */
package cn.briretix.yxt.commonui.guide.lifecycle;

public interface FragmentLifecycle {
    void onStart();
    void onStop();
    void onDestroyView();
    void onDestroy();
}
