package com.cyvitec.nearby.net;

/**
 * 发现用户时可附带的应答；目前浏览器总是传null
 */
public class NetResponse {

}
