// Stand-in for the Flutter engine (io.flutter:flutter_embedding): a fragment hosting a cached engine; its Dart UI can't run here, so it shows an empty surface.
package io.flutter.embedding.android;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;

public class FlutterFragment extends Fragment {

    static final String ARG_CACHED_ENGINE_ID = "cached_engine_id";
    static final String ARG_DESTROY_ENGINE_WITH_FRAGMENT = "destroy_engine_with_fragment";
    static final String ARG_FLUTTERVIEW_RENDER_MODE = "flutterview_render_mode";

    public static class CachedEngineFragmentBuilder {
        private final String engineId;
        private boolean destroyEngineWithFragment = false;
        private RenderMode renderMode = RenderMode.surface;

        CachedEngineFragmentBuilder(String engineId) {
            this.engineId = engineId;
        }

        public CachedEngineFragmentBuilder destroyEngineWithFragment(boolean destroyEngineWithFragment) {
            this.destroyEngineWithFragment = destroyEngineWithFragment;
            return this;
        }

        /**
         * The mode is stored in the arguments but never read in this stub, whereas the real
         * fragment uses it to choose a SurfaceView- or TextureView-backed FlutterView.
         */
        public CachedEngineFragmentBuilder renderMode(RenderMode renderMode) {
            this.renderMode = renderMode;
            return this;
        }

        @SuppressWarnings("unchecked")
        public <T extends FlutterFragment> T build() {
            FlutterFragment fragment = new FlutterFragment();
            Bundle args = new Bundle();
            args.putString(ARG_CACHED_ENGINE_ID, engineId);
            args.putBoolean(ARG_DESTROY_ENGINE_WITH_FRAGMENT, destroyEngineWithFragment);
            args.putString(ARG_FLUTTERVIEW_RENDER_MODE, renderMode.name());
            fragment.setArguments(args);
            return (T) fragment;
        }
    }

    public static CachedEngineFragmentBuilder withCachedEngine(String engineId) {
        return new CachedEngineFragmentBuilder(engineId);
    }

    private FlutterEngine engine;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        String id = requireArguments().getString(ARG_CACHED_ENGINE_ID);
        engine = FlutterEngineCache.getInstance().get(id);
        if (engine == null) {
            throw new IllegalStateException(
                    "The requested cached FlutterEngine did not exist in the FlutterEngineCache: '" + id + "'");
        }
        engine.getActivityControlSurface().attachToActivity(requireActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // An empty FrameLayout is returned where the real fragment returns a FlutterView, so no
        // Flutter content appears.
        return new FrameLayout(inflater.getContext());
    }

    /** Re-applies the default system UI flags of a Flutter screen (stable, full-screen layout). */
    public void updateSystemUiOverlays() {
        if (getActivity() != null) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (engine != null) {
            engine.getActivityControlSurface().detachFromActivity();
            if (requireArguments().getBoolean(ARG_DESTROY_ENGINE_WITH_FRAGMENT)) {
                engine.destroy();
            }
            engine = null;
        }
    }
}
