/*
 * Stand-in for CellAdapter's @Layout, written from this project's callers: the layout a cell (or,
 * in this project, a fragment) is inflated from.
 */
package io.erva.celladapter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Layout {
    int value();
}
