/*
 * Declares public constants, each a Feature built once when the class loads from a fixed name
 * string and a long version number. The constants carry no logic of their own. Versions run from 1
 * to 6, and the visibility, legacy, work-account, config-sync and capability entries all use 1.
 * Constant names do not always match their strings.
 */
package unnamed;

import com.google.android.gms.common.Feature;

/**
 * Features of the account services.
 */
public final class AccountFeatures {
    public static final Feature accountDataServiceVisibility =
            new Feature("account_data_service_visibility", 1L);

    public static final Feature accountDataServiceToken =
            new Feature("account_data_service_token", 4L);

    public static final Feature accountDataServiceLegacy =
            new Feature("account_data_service_legacy", 1L);

    public static final Feature accountDataService =
            new Feature("account_data_service", 6L);

    public static final Feature googleAuthServiceToken =
            new Feature("google_auth_service_token", 3L);

    public static final Feature googleAuthServiceAccounts =
            new Feature("google_auth_service_accounts", 2L);

    public static final Feature workAccountClientWhitelisted =
            new Feature("work_account_client_is_whitelisted", 1L);

    public static final Feature configSync =
            new Feature("config_sync", 1L);

    public static final Feature accountCapabilityApi = new Feature("account_capability_api", 1L);
}
