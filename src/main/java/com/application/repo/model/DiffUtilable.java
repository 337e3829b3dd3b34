/*
 * Declares two checks an item makes against another: identity, then content.
 */
package com.application.repo.model;

public interface DiffUtilable {
    boolean areItemTheSameWith(DiffUtilable item);

    boolean areContentTheSameWith(DiffUtilable item);
}
