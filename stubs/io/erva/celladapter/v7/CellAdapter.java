/*
 * Stand-in for CellAdapter (support-library flavour, used here with AndroidX's RecyclerView),
 * written from this project's callers: the same adapter as io.erva.celladapter.x.
 */
package io.erva.celladapter.v7;

public class CellAdapter extends io.erva.celladapter.x.CellAdapter {
}
