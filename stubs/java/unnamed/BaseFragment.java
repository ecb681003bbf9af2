// Stand-in for the support library's Fragment: hands the work to android.app.Fragment and keeps
// the fields the code reads (arguments, manager, view) in step with it.
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

public class BaseFragment extends Fragment {
    /** The arguments. */
    public Bundle arguments;
    /** The manager this fragment is attached to. */
    public FragmentManager fragmentManager;
    /** The root view. */
    public View mView;
    /** True once the fragment's view is gone. */
    public boolean viewDestroyed;

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        arguments = args;
    }

    /** getActivity(), as the app's activity type. */
    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    public Context requireContext() {
        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return context;
    }

    /** The manager of this fragment's children. */
    public FragmentManager getChildSupportFragmentManager() {
        // Every call wraps the child manager in a new object, whereas the support Fragment returns
        // the same child manager each time.
        return new FragmentManager(getChildFragmentManager());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        fragmentManager = new FragmentManager(getFragmentManager());
        arguments = getArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mView = view;
        viewDestroyed = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mView = null;
        viewDestroyed = true;
    }
}
