package com.bratanor.hyperinutils.adapter;

import java.util.List;

/**
 * An item that a text filter matches against its texts.
 */
public interface BratanorFilterable {

    /**
     * The texts a filter query is compared with; one item may offer several.
     */
    List<String> getFilterableTexts();
}
