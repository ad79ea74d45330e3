package com.talletia.bestwilldata.entity.message;

import java.io.Serializable;

/** One entry of MyMessageActivity's list ("我的消息"). No backend call names its fields. */
public class MessageEntity implements Serializable {
}
