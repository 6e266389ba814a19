/*
 * Binds the view_w4 layout: a RelativeLayout root holding tvTime plus twelve pairs, each made of a
 * LinearLayout and a TextView with the same suffix, such as llWorkArea and tvWorkArea. The inflate
 * methods create the tree and hand it to bind, which looks up all twenty-five children in the
 * order the fields are declared. The first id that finds nothing ends the lookup with a
 * NullPointerException naming it, so a returned binding holds non-null references to every child.
 * The object keeps no state beyond these final references.
 */
package com.lormeria.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lormeria.scanner.R;

public final class ViewW4Binding implements ViewBinding {
  /**
   * Private root, typed RelativeLayout so getRoot returns that type; it is the object bind casts
   * from the inflated view.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only child without a LinearLayout partner; bind looks it up first.
   */
  @NonNull
  public final TextView tvTime;

  /**
   * From here on, fields come in pairs: an ll LinearLayout followed by the tv TextView with the
   * same suffix, twelve pairs in all.
   */
  @NonNull
  public final LinearLayout llWorkArea;

  @NonNull
  public final TextView tvWorkArea;

  @NonNull
  public final LinearLayout llWorkContent;

  @NonNull
  public final TextView tvWorkContent;

  @NonNull
  public final LinearLayout llWorkBoss;

  @NonNull
  public final TextView tvWorkBoss;

  @NonNull
  public final LinearLayout llSupervisionBoss;

  @NonNull
  public final TextView tvSupervisionBoss;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final LinearLayout llLatLng;

  @NonNull
  public final TextView tvLatLng;

  @NonNull
  public final LinearLayout llRemark;

  @NonNull
  public final TextView tvRemark;

  /**
   * The last five pairs all end in Unit; they are declared and looked up after the Remark pair.
   */
  @NonNull
  public final LinearLayout llConstructionUnit;

  @NonNull
  public final TextView tvConstructionUnit;

  @NonNull
  public final LinearLayout llSupervisionUnit;

  @NonNull
  public final TextView tvSupervisionUnit;

  @NonNull
  public final LinearLayout llWorkUnit;

  @NonNull
  public final TextView tvWorkUnit;

  @NonNull
  public final LinearLayout llDesignUnit;

  @NonNull
  public final TextView tvDesignUnit;

  @NonNull
  public final LinearLayout llExplorationUnit;

  @NonNull
  public final TextView tvExplorationUnit;

  /**
   * Private and reached only through bind, which passes the root and then all twenty-five children
   * in declaration order; a new child has to be added in the same position here, among the fields
   * and in bind.
   */
  private ViewW4Binding(@NonNull RelativeLayout rootView, @NonNull TextView tvTime, @NonNull LinearLayout llWorkArea, @NonNull TextView tvWorkArea, @NonNull LinearLayout llWorkContent, @NonNull TextView tvWorkContent, @NonNull LinearLayout llWorkBoss, @NonNull TextView tvWorkBoss, @NonNull LinearLayout llSupervisionBoss, @NonNull TextView tvSupervisionBoss, @NonNull LinearLayout llAddress, @NonNull TextView tvAddress, @NonNull LinearLayout llLatLng, @NonNull TextView tvLatLng, @NonNull LinearLayout llRemark, @NonNull TextView tvRemark, @NonNull LinearLayout llConstructionUnit, @NonNull TextView tvConstructionUnit, @NonNull LinearLayout llSupervisionUnit, @NonNull TextView tvSupervisionUnit, @NonNull LinearLayout llWorkUnit, @NonNull TextView tvWorkUnit, @NonNull LinearLayout llDesignUnit, @NonNull TextView tvDesignUnit, @NonNull LinearLayout llExplorationUnit, @NonNull TextView tvExplorationUnit) {
    this.rootView = rootView;
    this.tvTime = tvTime;
    this.llWorkArea = llWorkArea;
    this.tvWorkArea = tvWorkArea;
    this.llWorkContent = llWorkContent;
    this.tvWorkContent = tvWorkContent;
    this.llWorkBoss = llWorkBoss;
    this.tvWorkBoss = tvWorkBoss;
    this.llSupervisionBoss = llSupervisionBoss;
    this.tvSupervisionBoss = tvSupervisionBoss;
    this.llAddress = llAddress;
    this.tvAddress = tvAddress;
    this.llLatLng = llLatLng;
    this.tvLatLng = tvLatLng;
    this.llRemark = llRemark;
    this.tvRemark = tvRemark;
    this.llConstructionUnit = llConstructionUnit;
    this.tvConstructionUnit = tvConstructionUnit;
    this.llSupervisionUnit = llSupervisionUnit;
    this.tvSupervisionUnit = tvSupervisionUnit;
    this.llWorkUnit = llWorkUnit;
    this.tvWorkUnit = tvWorkUnit;
    this.llDesignUnit = llDesignUnit;
    this.tvDesignUnit = tvDesignUnit;
    this.llExplorationUnit = llExplorationUnit;
    this.tvExplorationUnit = tvExplorationUnit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewW4Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewW4Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false means parent, when given, only supplies layout parameters;
    // attaching is done by hand below and only on request. attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.view_w4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path ends here, so the same missing-view check applies however the binding was
    // created.
    return bind(root);
  }

  @NonNull
  public static ViewW4Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step stores the id before searching, so after a break id names the view that was not
      // found; findViewById searches the root and all its descendants.
      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.llWorkArea;
      LinearLayout llWorkArea = rootView.findViewById(id);
      if (llWorkArea == null) {
        break missingId;
      }

      id = R.id.tvWorkArea;
      TextView tvWorkArea = rootView.findViewById(id);
      if (tvWorkArea == null) {
        break missingId;
      }

      id = R.id.llWorkContent;
      LinearLayout llWorkContent = rootView.findViewById(id);
      if (llWorkContent == null) {
        break missingId;
      }

      id = R.id.tvWorkContent;
      TextView tvWorkContent = rootView.findViewById(id);
      if (tvWorkContent == null) {
        break missingId;
      }

      id = R.id.llWorkBoss;
      LinearLayout llWorkBoss = rootView.findViewById(id);
      if (llWorkBoss == null) {
        break missingId;
      }

      id = R.id.tvWorkBoss;
      TextView tvWorkBoss = rootView.findViewById(id);
      if (tvWorkBoss == null) {
        break missingId;
      }

      id = R.id.llSupervisionBoss;
      LinearLayout llSupervisionBoss = rootView.findViewById(id);
      if (llSupervisionBoss == null) {
        break missingId;
      }

      id = R.id.tvSupervisionBoss;
      TextView tvSupervisionBoss = rootView.findViewById(id);
      if (tvSupervisionBoss == null) {
        break missingId;
      }

      id = R.id.llAddress;
      LinearLayout llAddress = rootView.findViewById(id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.llLatLng;
      LinearLayout llLatLng = rootView.findViewById(id);
      if (llLatLng == null) {
        break missingId;
      }

      id = R.id.tvLatLng;
      TextView tvLatLng = rootView.findViewById(id);
      if (tvLatLng == null) {
        break missingId;
      }

      // Example: if lookups one to thirteen succeed, through tvLatLng, but llRemark is absent,
      // this fourteenth lookup breaks out with id equal to R.id.llRemark, and the remaining eleven
      // views are never checked.
      id = R.id.llRemark;
      LinearLayout llRemark = rootView.findViewById(id);
      if (llRemark == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      TextView tvRemark = rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.llConstructionUnit;
      LinearLayout llConstructionUnit = rootView.findViewById(id);
      if (llConstructionUnit == null) {
        break missingId;
      }

      id = R.id.tvConstructionUnit;
      TextView tvConstructionUnit = rootView.findViewById(id);
      if (tvConstructionUnit == null) {
        break missingId;
      }

      id = R.id.llSupervisionUnit;
      LinearLayout llSupervisionUnit = rootView.findViewById(id);
      if (llSupervisionUnit == null) {
        break missingId;
      }

      id = R.id.tvSupervisionUnit;
      TextView tvSupervisionUnit = rootView.findViewById(id);
      if (tvSupervisionUnit == null) {
        break missingId;
      }

      id = R.id.llWorkUnit;
      LinearLayout llWorkUnit = rootView.findViewById(id);
      if (llWorkUnit == null) {
        break missingId;
      }

      id = R.id.tvWorkUnit;
      TextView tvWorkUnit = rootView.findViewById(id);
      if (tvWorkUnit == null) {
        break missingId;
      }

      id = R.id.llDesignUnit;
      LinearLayout llDesignUnit = rootView.findViewById(id);
      if (llDesignUnit == null) {
        break missingId;
      }

      id = R.id.tvDesignUnit;
      TextView tvDesignUnit = rootView.findViewById(id);
      if (tvDesignUnit == null) {
        break missingId;
      }

      // The final pair; once tvExplorationUnit is found below, all twenty-five lookups have
      // succeeded.
      id = R.id.llExplorationUnit;
      LinearLayout llExplorationUnit = rootView.findViewById(id);
      if (llExplorationUnit == null) {
        break missingId;
      }

      id = R.id.tvExplorationUnit;
      TextView tvExplorationUnit = rootView.findViewById(id);
      if (tvExplorationUnit == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type throws a ClassCastException at this
      // cast, before the constructor runs.
      return new ViewW4Binding((RelativeLayout) rootView, tvTime, llWorkArea, tvWorkArea, llWorkContent, tvWorkContent, llWorkBoss, tvWorkBoss, llSupervisionBoss, tvSupervisionBoss, llAddress, tvAddress, llLatLng, tvLatLng, llRemark, tvRemark, llConstructionUnit, tvConstructionUnit, llSupervisionUnit, tvSupervisionUnit, llWorkUnit, tvWorkUnit, llDesignUnit, tvDesignUnit, llExplorationUnit, tvExplorationUnit);
    }
    // Only reached by a break; getResourceName turns the id left there into a name of the form
    // package:id/llRemark for the message, and throws instead if the id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
