/*
 * Abstract shape-model base whose no-argument constructor passes null and 0 to AbstractShapeModel.
 */
package app.lottie;

import lottie.shape.model.AbstractShapeModel;

public abstract class BaseAdapter extends AbstractShapeModel {
  protected BaseAdapter() {
    super(null, 0);
  }
}
