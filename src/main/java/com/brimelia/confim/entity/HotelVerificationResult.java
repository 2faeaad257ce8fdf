/*
 * Wraps a list of hotel verification data and declares no constructor, accessors or methods.
 */
package com.brimelia.confim.entity;

import com.brimelia.verification.entity.HotelVerificationData;

import java.util.List;

/**
 * 酒店验证结果
 */
public class HotelVerificationResult {

    private List<HotelVerificationData> hotelVerificationDatas; // 酒店验证信息


}
