package androidx.databinding;

/**
 * The app's binding mapper, which DataBindingUtil loads by this name: it asks each module's mapper
 * (named by its package; each also brings the mappers it depends on), loaded the first time a layout
 * is not found.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * Package-private. DataBindingUtil creates this class by its name.
   */
  DataBinderMapperImpl() {
    addMapper("com.bratanor.hyperinutils");
    addMapper("com.bratanor.commonuser");
    addMapper("com.bratanor.lannorio");
    addMapper("com.bratanor.cityconlogin");
    addMapper("com.bratanor.citycon.community");
  }
}
