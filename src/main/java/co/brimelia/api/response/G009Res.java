/*
 * Serializable response holding public lists of Province entries under addr and Nation entries
 * under nation.
 */
package co.brimelia.api.response;

import co.brimelia.api.response.entry.Nation;

import com.brimelia.city.entity.Province;

import java.io.Serializable;
import java.util.List;

public class G009Res implements Serializable{
    public List<Province> addr;

    public List<Nation> nation;

}
