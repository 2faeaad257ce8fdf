/*
 * Applies one option checkbox toggle to its adapter's selected array, keeping the no-limit entry
 * at index 0 exclusive with the other options. It then refreshes the tab's tick, the row label
 * color and all rows. The row is found by the position tag set in onBindViewHolder, and for the
 * service group that position is mapped through svcIds to the stored code.
 */
package com.brimelia.incity.main.hotelfilter;

import android.widget.CompoundButton;
import android.widget.TextView;

class OptionCheckedListener implements CompoundButton.OnCheckedChangeListener{

    final FilterOptionAdapter adapter;

    OptionCheckedListener(FilterOptionAdapter adapter){
        this.adapter = adapter;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(!adapter.suppressListener) {
            int index = (int) buttonView.getTag();
            boolean update = false;
            if(adapter.groupType==2){
                 // Skips changes that already match the stored state.
                 update = isChecked != adapter.selected.get(adapter.svcIds[index], false);
            }else {
                update = isChecked != adapter.selected.get(index, false);
            }
            if (update) {
                if (isChecked) {
                    if (index==0) {
                        if(adapter.groupType==2){
                            // In the service group key 0 sits at array position 0, so this sets 0
                            // true and every other code false, with all codes kept present.
                            for (int i = 0; i < adapter.selected.size(); i++) {
                                int keyAt = adapter.selected.keyAt(i);
                                if(i==0){
                                    adapter.selected.put(0,true);
                                }else{
                                    adapter.selected.put(keyAt,false);
                                }
                            }
                        }else{
                            adapter.selected.clear();
                            adapter.selected.put(0, true);//选中不限
                        }
                    } else {
                        if(adapter.groupType==2){

                            adapter.selected.put(0,false);
                            adapter.selected.put(adapter.svcIds[index], true);

                        }else{
                            adapter.selected.delete(0);
                            adapter.selected.put(index, true);//选中不限: 不选中
                        }
                    }
                } else {
                    // Unchecking no-limit changes no data, so the rebind below checks it again.
                    // Unchecking the last chosen option falls back to no-limit: with brand
                    // {2:true}, unchecking 2 gives {0:true}, and with {2:true,5:true}, unchecking
                    // 5 gives {2:true}.
                    if(index != 0){
                        boolean onlyInS = false;
                        if(adapter.groupType==2){
                            onlyInS = adapter.isOnlySelectedKey(index);
                        }else{
                            onlyInS = adapter.isOnlySelected(index);
                        }
                        //最后一个选项
                        if (onlyInS) {
                            //置不限
                            adapter.selected.put(0, true);
                            if(adapter.groupType==2){
                                adapter.selected.put(adapter.svcIds[index],false);
                            }else{
                                adapter.selected.delete(index);
                            }

                        } else {
                            if(adapter.groupType==2){
                                adapter.selected.put(adapter.svcIds[index],false);
                            }else{
                                adapter.selected.delete(index);
                            }
                        }
                    }
                }
                //如果反向置false，不允许为空,服务设施不受此约束
                if(index!=0&&!isChecked&&adapter.selected.size()==0&&adapter.groupType!=2){
                    adapter.selected.put(index,true);
                }
                adapter.owner.updateTickVisibility(adapter.selected, adapter.groupType);
                TextView label = (TextView) buttonView.getTag(-1);
                label.setTextColor(isChecked ? 0xFF486CDC : 0xFF41444E);
                // Rebinding all rows shows the other changes, such as no-limit being cleared or
                // set.
                adapter.notifyDataSetChanged();
            }
        }

    }
}
