package com.neusoft.tianjin.main.data;

import java.io.Serializable;

/**
 * 社保卡签约信息DTO（AccountPensionInterface.getCardInfo的应答，尚无调用方读取字段）
 */
public class CardInfoDTO implements Serializable {
}
