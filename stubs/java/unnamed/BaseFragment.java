// Stand-in for the support library's Fragment: hands the work to android.app.Fragment and keeps
// the fields the code reads (arguments, manager, view) in step with it.
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

public class BaseFragment extends Fragment {
    /** The arguments; {@code l} is the same bundle. */
    public Bundle arguments;
    public Bundle l;
    /** The manager this fragment is attached to. */
    public FragmentManager fragmentManager;
    /** The root view; {@code M} is the same view. */
    public View mView;
    public View M;
    /** True once the fragment's view is gone. */
    public boolean F;

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        arguments = l = args;
    }

    public Activity getHostActivity() {
        return getActivity();
    }

    /** getActivity() */
    public BaseActivity a() {
        return (BaseActivity) getActivity();
    }

    /** requireContext() */
    public Context u() {
        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return context;
    }

    /** getResources() */
    public Resources w() {
        return getResources();
    }

    /** getString(int) */
    public String K(int resId) {
        return getString(resId);
    }

    /** startActivity(Intent) */
    public void am(Intent intent) {
        startActivity(intent);
    }

    /** The manager of this fragment's children. */
    public FragmentManager A() {
        return new FragmentManager(getChildFragmentManager());
    }

    public void enableOptionsMenu() {
        setHasOptionsMenu(true);
    }

    public void setUpFragment() {
        setHasOptionsMenu(true);
    }

    public void retainInstance() {
        setRetainInstance(true);
    }

    public void prepareState() {
        setRetainInstance(true);
    }

    @Override
    public void onAttach(Activity activity) {
        S(activity);
    }

    /** onAttach(Activity) */
    public void S(Activity activity) {
        super.onAttach(activity);
        fragmentManager = new FragmentManager(getFragmentManager());
        arguments = l = getArguments();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        g(savedInstanceState);
    }

    /** onCreate(Bundle) */
    public void g(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mView = M = view;
        F = false;
    }

    @Override
    public void onResume() {
        Y();
    }

    /** onResume() */
    public void Y() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        j(outState);
    }

    /** onSaveInstanceState(Bundle) */
    public void j(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mView = M = null;
        F = true;
    }
}
