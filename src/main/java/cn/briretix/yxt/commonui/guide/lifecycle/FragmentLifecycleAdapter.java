/*
 * Implements every FragmentLifecycle callback as empty, so subclasses override only the stages
 * they need.
 */
package cn.briretix.yxt.commonui.guide.lifecycle;

public abstract class FragmentLifecycleAdapter implements FragmentLifecycle{
    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroyView() {
    }

    @Override
    public void onDestroy() {
    }
}
