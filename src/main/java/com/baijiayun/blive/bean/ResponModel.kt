package com.baijiayun.blive.bean

/**
 * The reply of the blive API (ApiService); no caller reads its fields.
 */
class ResponModel<T>
