package com.samsung.authentication;

import lombok.Data;

import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;

/**
 * The signed-in user, as the sign-in of this request knows it.
 */
@Data
public class Account {
    private String userId;

    /**
     * Returns null when nobody is signed in.
     */
    public static Account currentAccount() {
        // The authentication is bound to the current thread. Outside a request, or on another
        // thread, this is null.
        Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
        if (authentication == null) {
            return null;
        }
        Account account = new Account();
        account.setUserId(authentication.getName());
        return account;
    }
}
