/*
 * Loading states of a DataLoader; the loader switches between LOADING and FINISH.
 */
package com.evdeza.famousreader.view.widget.core.loader;

/**
 * 数据加载状态
 */
public enum DataLoaderStatusEnum {
    /**
     * 加载中
     */
    LOADING,
    /**
     * 加载结束
     */
    FINISH,
    /**
     * 错误
     */
    ERROR,

    EMPTY,
}
