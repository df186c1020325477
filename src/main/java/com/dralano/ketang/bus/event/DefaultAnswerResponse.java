package com.dralano.ketang.bus.event;

import com.dralano.ketang.bus.BaseResponse;

/**
 * Response typed to carry the audio playback payload defined in AudioPlayRequest.
 */
public class DefaultAnswerResponse extends BaseResponse<AudioPlayRequest.AudioPlayData> {
}
