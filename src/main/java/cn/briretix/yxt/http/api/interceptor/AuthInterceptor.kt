package cn.briretix.yxt.http.api.interceptor

/**
 * Key string for the auth token; every reader and writer of it must use this exact spelling.
 */
const val AUTH_TOKEN = "access-token"
