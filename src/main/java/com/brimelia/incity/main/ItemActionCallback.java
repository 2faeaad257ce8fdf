package com.brimelia.incity.main;

/**
 * Receives the item button actions; the arguments are the positions stored in the clicked view's tags.
 */
public interface ItemActionCallback
{
    void onSwap(int fromPosition, int toPosition);
    
    void onSwap(Integer fromPosition, Integer toPosition);
    
    void onRemove(int groupPosition, int childPosition);
    
    void onRemove(Integer groupPosition, Integer childPosition);
    
    void onMove(int fromPosition, int toPosition);
    
}
