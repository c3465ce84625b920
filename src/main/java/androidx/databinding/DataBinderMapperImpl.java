package androidx.databinding;

/**
 * Root mapper that DataBindingUtil creates: joins the app's mapper, which in turn names the
 * adapters library's mapper as its dependency.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // Only the app's mapper is added here; every layout lookup goes through it.
    addMapper(new com.welvario.com.DataBinderMapperImpl());
  }
}
