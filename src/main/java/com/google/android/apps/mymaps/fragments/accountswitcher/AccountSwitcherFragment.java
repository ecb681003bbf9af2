/*
 * Shows a Google People account switcher in the drawer, builds the GoogleApiClient it needs, loads
 * the device's account owners and marks the current and previous account. onAttach creates the
 * AccountHistory and requires the host activity to be an AccountChangeListener. onCreateView
 * inflates the view, and onActivityCreated builds the client and wires image loaders, insets and
 * listeners into it. onStart connects and enqueues a load-owners call whose callback gets this
 * fragment, and onStop disconnects. Because apiClient is only built in onActivityCreated, that
 * callback must come before onStart.
 */
package com.google.android.apps.mymaps.fragments.accountswitcher;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.apps.mymaps.R;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.people.People;
import com.google.android.gms.people.accountswitcherview.AccountSwitcherView;
import com.google.android.gms.people.accountswitcherview.SelectedAccountNavigationView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AccountChangeListener;
import unnamed.AccountHistory;
import unnamed.AccountListAdapter;
import unnamed.AccountListCallback;
import unnamed.AccountOwner;
import unnamed.AccountSelectionListener;
import unnamed.AccountSwitcherHolder;
import unnamed.BaseDrawerActivity;
import unnamed.BaseFragment;
import unnamed.HtmlTextUtil;
import unnamed.LoadOwnersCall;
import unnamed.LoadOwnersOptions;
import unnamed.NavigationImageLoader;
import unnamed.OwnerImageLoader;

public class AccountSwitcherFragment extends BaseFragment {
    public static final String TAG = AccountSwitcherFragment.class.getSimpleName();
    public AccountSwitcherView switcherView;
    private GoogleApiClient apiClient;
    /**
     * Raw, public list that findAccount casts to AccountOwner; nothing in this class adds to it,
     * so until entries arrive every lookup returns null and selection calls leave the view
     * unchanged.
     */
    public List accounts = new ArrayList();
    private AccountHistory accountManager;
    private String selectedAccountName;
    public AccountChangeListener listener;

    /**
     * Linear scan by account name that returns the first match, or null when no entry matches,
     * including for a null name since equals(null) is false.
     */
    private final AccountOwner findAccount(String accountName) {
        for (AccountOwner account : (List<AccountOwner>) accounts) {
            if (account.getAccountName().equals(accountName)) {
                return account;
            }
        }
        return null;
    }

    /**
     * Does nothing until onAttach has created accountManager. Otherwise it passes the current
     * account and the previously used one to the view, dropping the previous one when it equals
     * the current one so the same account is not shown twice. Example: current "a", recent "a"
     * gives setRecents(ownerA, null).
     */
    private final void updateSelection() {
        AccountHistory history = accountManager;
        if (history != null) {
            AccountSwitcherView view = switcherView;
            AccountOwner currentAccount = findAccount(history.getCurrentAccount());
            AccountHistory history1 = accountManager;
            String recent = history1.getCurrentAccount();
            String previous = history1.getRecentAccount();
            if (previous != null) {
                if (previous.equals(recent)) {
                    previous = null;
                }
            } else {
                previous = null;
            }
            AccountOwner previousAccount = findAccount(previous);
            // Either argument may be null when its name is not in accounts.
            view.selectedAccountView.setRecents(currentAccount, previousAccount);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        AccountSwitcherView view = (AccountSwitcherView) inflater.inflate(R.layout.account_switcher, group, false);
        switcherView = view;
        // The add-account row is hidden on both the view flag and an adapter that may already
        // exist, so neither path shows it.
        view.showAddAccount = false;
        AccountListAdapter header = view.adapter;
        if (header != null) {
            header.setShowAddAccount(false);
        }
        // onAttach has already run, so accountManager exists and the recents are applied as soon
        // as the view does, even if accounts is still empty.
        updateSelection();
        return switcherView;
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        GoogleApiClient.Builder clientBuilder = new GoogleApiClient.Builder(getActivity());
        Api api = People.API;
        People.PeopleOptions1p.Builder builder = new People.PeopleOptions1p.Builder();
        builder.clientApplicationId = 138; // 0x8a
        Preconditions.checkArgument(true, "Must provide valid client application ID!");
        People.PeopleOptions1p apiOptions = new People.PeopleOptions1p(builder);
        Preconditions.checkNotNull(api, "Api must not be null");
        // Registers the People API with these options; the scope lists below receive an empty
        // list, so no extra scopes are requested.
        clientBuilder.apiOptions.put(api, apiOptions);
        Preconditions.checkNotNull(api.clientBuilder, "Base client builder must not be null");
        List list = Collections.emptyList();
        clientBuilder.requiredScopes.addAll(list);
        clientBuilder.scopes.addAll(list);
        // The same client is stored here and shared with the view, its selected-account view and
        // both image loaders.
        GoogleApiClient built = apiClient = clientBuilder.build();
        AccountSwitcherView view = switcherView;
        view.client = built;
        SelectedAccountNavigationView nav = view.selectedAccountView;
        nav.client = view.client;
        // The navigation image loader is only created when a client is present.
        if (nav.client != null) {
            nav.imageLoader = new NavigationImageLoader(nav.getContext(), nav.client);
        }
        view.avatarLoader = new OwnerImageLoader(view.getContext(), view.client);
        AccountSwitcherView view2 = switcherView;
        // The selected-account view reuses the view's avatar loader instead of creating its own.
        view2.selectedAccountView.avatarLoader = view2.avatarLoader;
        view2.setDrawer(getActivity().findViewById(R.id.drawer_layout));
        // When the switcher draws under the status bar without fitting system windows, it takes a
        // top inset and then top padding equal to the platform status_bar_height dimen, or 25 dp
        // when that identifier resolves to 0.
        if (AccountSwitcherView.drawsUnderStatusBar() && !switcherView.getFitsSystemWindows()) {
            AccountSwitcherView switcher = switcherView;
            switcher.applyTopInset = true;
            int paddingTop = switcher.getPaddingTop();
            // applyTopInset was just set, so only a positive layout padding decides; the inset
            // uses that padding before setPadding below replaces it.
            if (switcher.applyTopInset && paddingTop > 0) {
                switcher.setTopInset(paddingTop);
            }
            switcherView.setDrawer(getActivity().findViewById(R.id.drawer_layout));
            AccountSwitcherView padded = switcherView;
            Context context = getActivity();
            Resources resources = context.getResources();
            int identifier = resources.getIdentifier("status_bar_height", "dimen", "android");
            padded.setPadding(0, identifier > 0 ? resources.getDimensionPixelSize(identifier) : HtmlTextUtil.dpToPixels(context, 25.0f), 0, 0);
        }
        switcherView.manageAccountsListener = new AccountSwitcherHolder(this);
        switcherView.accountSelectedListener = new AccountSelectionListener(this);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The history is created once from the application context and kept across re-attaches,
        // while refreshAccounts runs on every attach.
        if (accountManager == null) {
            Context applicationContext = activity.getApplicationContext();
            accountManager = new AccountHistory(applicationContext);
        }
        accountManager.refreshAccounts();
        try {
            // A host that does not implement the interface fails at once with "<Activity> must
            // implement AccountChangeListener"; the 16 in the capacity is the length of " must
            // implement ".
            listener = (AccountChangeListener) activity;
        } catch (ClassCastException e) {
            String simpleName = activity.getClass().getSimpleName();
            String simpleName2 = AccountChangeListener.class.getSimpleName();
            int capacity = String.valueOf(simpleName).length() + 16 + String.valueOf(simpleName2).length();
            String message = new StringBuilder(capacity).append(simpleName).append(" must implement ").append(simpleName2).toString();
            throw new ClassCastException(message);
        }
    }

    /**
     * If the name is not in accounts, the view's selected account stays as it was, but the recents
     * are still refreshed.
     */
    public final void selectAccount(String accountName) {
        this.selectedAccountName = accountName;
        refreshSelection();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Connects before enqueueing, reads the selected name from the host, which must be a
        // BaseDrawerActivity or the cast throws, then loads owners with default options.
        apiClient.connect();
        selectedAccountName = ((BaseDrawerActivity) getActivity()).getAccountName();
        Api api = People.API;
        GoogleApiClient client = apiClient;
        LoadOwnersOptions request = new LoadOwnersOptions();
        client.enqueue(new LoadOwnersCall(client, request)).setResultCallback(new AccountListCallback(this));
    }

    @Override
    public final void onStop() {
        // Closes the adapter's avatar loader, if any, before disconnecting the client, pairing
        // with the connect in onStart.
        AccountListAdapter header = switcherView.adapter;
        if (header != null) {
            OwnerImageLoader connection = header.avatarLoader;
            if (connection != null) {
                connection.close();
            }
        }
        apiClient.disconnect();
        super.onStop();
    }

    public final void refreshSelection() {
        AccountOwner account = findAccount(selectedAccountName);
        if (account != null) {
            switcherView.setSelectedAccount(account);
        }
        updateSelection();
    }
}
