/*
 * Stand-in for indexlib's BaseIndexPinyinBean (com.mcxtzhang.indexlib, not served here): an indexed
 * item sorted by the pinyin of its target text.
 */
package com.mcxtzhang.indexlib.IndexBar.bean;

public abstract class BaseIndexPinyinBean extends BaseIndexBean {

    private String baseIndexPinyin;

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public BaseIndexPinyinBean setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
        return this;
    }

    /** Whether the pinyin and tag are to be made from getTarget(). */
    public boolean isNeedToPinyin() {
        return true;
    }

    /** The text whose pinyin orders the item. */
    public abstract String getTarget();
}
