/*
 * Single callback handing an implementer a list of Alumni objects.
 */
package view;

import com.talletia.bestwill.bean.Alumni;

import java.util.ArrayList;

public interface AlumniView {
    void showAlumni(ArrayList<Alumni> alumniArrayList);
}
