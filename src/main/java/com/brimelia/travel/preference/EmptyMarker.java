package com.brimelia.travel.preference;

/**
 * 一个空类
 */
class EmptyMarker {

}
