package com.tencent.component.account.login;

/**
 * Asks the LoginAgent for something it keeps about an account: accountClass names the class of the
 * answer (e.g. the user sig), accountId the account.
 */
public class AccountQuery {
    public String accountId;
    public String accountClass;
}
