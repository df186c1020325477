/*
 * Response whose payload is a GroupPayload.GroupItem; it adds no members of its own.
 */
package com.dralano.ketang.bus.event;

import com.dralano.ketang.bus.BaseResponse;
import com.dralano.ketang.bus.event.GroupPayload.GroupItem;

public class GroupResponse extends BaseResponse<GroupItem> {

}
