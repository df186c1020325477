/*
 * Marker event with no state; its class alone is the signal.
 */
package com.dralano.ketang.bean.event;

import java.io.Serializable;

public class HeartbeatEvent implements Serializable {
}
