/*
 * Event carrying a batch of pen note dots together with the pen MAC, page id and course record id
 * they belong to. newEvent takes those three keys from the first dot of the list. isMatchPageDots
 * compares the keys against the page currently shown, so receivers can tell whether the batch
 * belongs to it.
 */
package com.dralano.ketang.bean.event;

import com.dralano.ketang.bean.NoteDotBean;
import com.dralano.ketang.bean.PenPageBean;
import com.dralano.ketang.util.CommonUtil;

import java.io.Serializable;
import java.util.List;

/**
 * @desc: 笔记数据事件
 */

public class PenDotsEvent implements Serializable {

    private final int type;
    private final String penMac;// 智能笔mac
    private final int pageId;// 笔记页id
    private final int recordId;// 课程记录id
    private final List<NoteDotBean> dotList;// 笔记数据

    public PenDotsEvent(int type, String penMac, int pageId, int recordId, List<NoteDotBean> list) {
        this.type = type;
        this.penMac = penMac;
        this.pageId = pageId;
        this.recordId = recordId;
        this.dotList = list;
    }

    /**
     * Returns null for a null or empty list, so callers must null-check the result. For a
     * non-empty list, the first dot's MAC, page id and record id stand for the whole batch; the
     * other dots are not checked.
     */
    public static PenDotsEvent newEvent(int type, List<NoteDotBean> list) {
        if (list != null && !list.isEmpty()) {
            NoteDotBean p = list.get(0);
            return new PenDotsEvent(type, p.getMac(), p.getPageId(), p.getCourseRecordId(), list);
        }
        return null;
    }

    public List<NoteDotBean> getDotList() {
        return dotList;
    }

    public int getPageId() {
        return pageId;
    }

    public String getPenMac() {
        return penMac;
    }

    public int getType() {
        return type;
    }

    /**
     * 是否和当前展示笔记匹配
     * @param bean 当前展示笔记数据
     * @return T/F
     */
    public boolean isMatchPageDots(PenPageBean bean) {
        // All three keys must agree. A null bean, a penMac that fails CommonUtil.isNotEmpty, or a
        // different page id, MAC or record id each gives false; for example, the same page and MAC
        // with record 7 against 8 gives false.
        return bean != null && bean.getPageId() == pageId && CommonUtil.isNotEmpty(penMac) && penMac
                .equals(bean.getPenMac()) && bean.getCourseRecordId() == recordId;
    }
}
