/*
 * Orders two ChartEntry objects by score in reverse.
 */
package com.talletia.bestwill.bean;

import java.util.Comparator;

/**
 * Sorts profession test entries by score, highest first, so the leading types come first.
 */
public class ResultComparator implements Comparator<ChartEntry> {
    @Override
    public int compare(ChartEntry a, ChartEntry b) {
        // Putting b before a gives descending order, and Integer.compare avoids the int overflow
        // that b - a could hit.
        return Integer.compare(b.getScore(), a.getScore());
    }
}
