package net.misaren.hit.models.main.research.researchinforamtion.model;

import java.util.List;

import net.misaren.hit.models.main.research.rootfragment.model.Contributor;
import net.misaren.hit.models.main.research.rootfragment.model.ResearchFile;

/**
 * A loaded research as the add/edit form reads it (AddResearchPresenter). ResearchInformation,
 * the record GetResearchInformation delivers, implements it.
 */
public interface ResearchInformationResponse {

    String getCategoryName();

    String getBody();

    String getCategoryId();

    String getPublishDate();

    String getReferences();

    String getTitle();

    String getGroupName();

    String getPublisher();

    boolean isPublished();

    List<Contributor> getContributors();

    List<ResearchFile> getFiles();

    String getGroupId();

    String getCreatedAt();

    String getAuthorName();

    long getViewCount();
}
