/*
 * Holds nested lists of ReplacePlan and declares no accessors or constructors.
 */
package com.brimelia.examine;

import java.util.List;

/**
 * 【换乘传递进去的数据Model】
 *
 */
public class ReplaceTicketVerificationData {
	
	private List<List<ReplacePlan>> replaceTicketVerificationData;
	
	
}
