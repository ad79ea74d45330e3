package com.talletia.bestwill.mvp.view;

/**
 * The batch-line / score-table screen (EnrollHistoryActivity). Its two pages load their own data,
 * so the screen itself takes no callbacks.
 */
public interface EnrollHistoryView {
}
