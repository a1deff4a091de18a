/*
 * Stand-in for the WeChat open SDK's API handle. The app only creates and keeps it, calling nothing
 * on it, so it has no members.
 */
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
}
