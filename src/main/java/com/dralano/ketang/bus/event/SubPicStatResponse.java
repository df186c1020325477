package com.dralano.ketang.bus.event;

import com.dralano.ketang.bus.BaseResponse;

/**
 * Response typed to carry the video payload defined in VideoRequest.
 */
public class SubPicStatResponse extends BaseResponse<VideoRequest.VideoData> {
}
