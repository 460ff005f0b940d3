package com.bratanor.hyperinutils.interfaces;

public interface StaticRecyclerHeaderItem extends RecyclerHeaderItem {
}
