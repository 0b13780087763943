package research.ch.cern.unicos.reverseengineering.algorithm.services.merger;

/**
 * Stand-in for the merge algorithm's enum of merge types, with the one member that this plug-in
 * names.
 */
public enum MergerType {
  UnionID
}
