/*
 * Selects which renderer, Velocity or Thymeleaf, handles a template.
 */
package com.samsung.template.enums;

public enum TemplateEngineType {
    VELOCITY,
    THYMELEAF,
}
