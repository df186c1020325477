/*
 * One page of a paged list: getList returns the page's items and isEnd tells the caller to stop
 * requesting. setList replaces the items.
 */
package com.dralano.ketang.net;

import java.util.List;

/**
 * 分页列表：end 为 true 表示没有下一页
 */
public class ListResponse<T> {
    private List<T> list;
    private boolean end;

    public List<T> getList() {
        return list;
    }

    public boolean isEnd() {
        return end;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
