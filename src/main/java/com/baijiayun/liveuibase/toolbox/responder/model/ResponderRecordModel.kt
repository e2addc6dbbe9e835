package com.baijiayun.liveuibase.toolbox.responder.model

/**
 * One round of the responder (first to answer) tool.
 */
class ResponderRecordModel
