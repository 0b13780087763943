package research.ch.cern.unicos.plugins.olproc.merge.service;

import java.util.Arrays;
import java.util.Optional;
import java.util.function.Predicate;

import javax.inject.Named;

import research.ch.cern.unicos.reverseengineering.algorithm.services.merger.MergerType;

/**
 * Pairs each merge type with the numeric id that older hierarchy files store and with the label
 * that older versions showed.
 */
@Named
public class OldMergeTypeCorrespondenceService {

  private enum Correspondence {
    UNION(MergerType.UnionID, 0, "Union");

    private final MergerType type;
    private final int id;
    private final String label;

    Correspondence(final MergerType type, final int id, final String label) {
      this.type = type;
      this.id = id;
      this.label = label;
    }
  }

  /**
   * @return the merge type stored under the old id, or null for an unknown id
   */
  public MergerType getTypeFromInstance(final int id) {
    return find(c -> c.id == id).map(c -> c.type).orElse(null);
  }

  /**
   * @return the old id of the merge type, empty for none
   */
  public Optional<Integer> getId(final MergerType type) {
    return find(c -> c.type == type).map(c -> c.id);
  }

  public static String[] getOldLabels() {
    return Arrays.stream(Correspondence.values()).map(c -> c.label).toArray(String[]::new);
  }

  /**
   * @return the merge type shown under the old label, or null for an unknown label
   */
  public static MergerType parseTypeStatic(final String label) {
    return find(c -> c.label.equals(label)).map(c -> c.type).orElse(null);
  }

  /**
   * @return the old label of the merge type, or null for none
   */
  public static String getOldLabel(final MergerType type) {
    return find(c -> c.type == type).map(c -> c.label).orElse(null);
  }

  private static Optional<Correspondence> find(final Predicate<Correspondence> match) {
    return Arrays.stream(Correspondence.values()).filter(match).findFirst();
  }
}
