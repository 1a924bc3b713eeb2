/*
 * Stand-in for the Knox client library, which cannot be had here.
 */
package com.samsung.knox.user.util;

import com.samsung.knox.user.entity.Employee;
import com.samsung.user.entity.User;

import java.util.ArrayList;
import java.util.List;

public final class KnoxUserTransfer {

    private KnoxUserTransfer() {
    }

    public static List<User> transfer(Employee[] employees) {
        List<User> users = new ArrayList<>();
        for (Employee employee : employees) {
            User user = new User();
            user.setUserName(employee.getFullName());
            user.setKnoxId(employee.getUserId());
            user.setEmail(employee.getEmailAddress());
            users.add(user);
        }
        return users;
    }
}
