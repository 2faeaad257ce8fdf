package com.brimelia.examine;

/**
 * 换乘路线中的【数据】 
 *
 */
public class ReplaceProduct {
	
}
