/*
 * Stand-in for the Knox client library and its user-directory server, which cannot be had here:
 * the employees are read from the JSON file of knox.user.employees.
 */
package com.samsung.knox.user;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.samsung.knox.user.entity.Employee;

import java.io.IOException;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.function.Function;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class KnoxUserService {

    private final Employee[] employees;

    public KnoxUserService(@Value("${knox.user.employees:stubs/knox-employees.json}") Path employeesFile) throws IOException {
        employees = new ObjectMapper().readValue(employeesFile.toFile(), Employee[].class);
    }

    public Employee[] getKnoxEmployeesByKnoxId(String knoxId) {
        return find(Employee::getUserId, knoxId);
    }

    public Employee[] getKnoxEmployeesByEpId(String epId) {
        return find(Employee::getEpId, epId);
    }

    private Employee[] find(Function<Employee, String> key, String value) {
        return Arrays.stream(employees).filter(employee -> key.apply(employee).equals(value)).toArray(Employee[]::new);
    }
}
